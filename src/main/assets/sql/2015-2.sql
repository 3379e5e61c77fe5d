-- Rows of 2015-2.db only (year 2015, branch 2; general._makebasicfiles copies it as <this year>-2.db).
INSERT INTO Branch VALUES (2, 'فرع المعرض', 'شارع السوق - المبنى 2', '000000002', '000000003', '');
